// Stand-in for the cn.hme framework, which no registry serves: table and key column of a model.
package cn.hme.framework.jdbc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HmeTable {

	String name();

	String key();
}
