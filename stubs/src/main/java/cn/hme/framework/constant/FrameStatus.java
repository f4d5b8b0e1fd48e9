// Stand-in for the cn.hme framework, which no registry serves: status values.
package cn.hme.framework.constant;

public enum FrameStatus {
	Active, InActive
}
