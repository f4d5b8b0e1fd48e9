// Stand-in for the cn.hme framework, which no registry serves: base of the models.
package cn.hme.framework.bean;

import java.io.Serializable;

public abstract class HmeBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
