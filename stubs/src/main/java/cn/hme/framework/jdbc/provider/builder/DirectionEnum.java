// Stand-in for the cn.hme framework, which no registry serves: sort direction.
package cn.hme.framework.jdbc.provider.builder;

public enum DirectionEnum {
	ASC, DESC
}
