// Stand-in for the cn.hme framework, which no registry serves: frame parameters that the code reads; FrameParamUtil fills them from frame_param.
package cn.hme.framework.web.helper;

public class FrameParamHelper {

	public static String AllowNologin;
}
