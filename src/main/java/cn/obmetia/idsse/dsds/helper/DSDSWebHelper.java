/*
 * Returns the operator stored in the web session. When asked to enforce login, it either loads a
 * default operator into the session or throws a login-timeout error, depending on the AllowNologin
 * setting.
 */
package cn.obmetia.idsse.dsds.helper;

import cn.hme.data.mapper.frame.optr.FrameOptrMapper;
import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.constant.FrameStatus;
import cn.hme.framework.helper.spring.SpringHelper;
import cn.hme.framework.web.exception.LoginTimeoutException;
import cn.hme.framework.web.helper.FrameParamHelper;
import cn.hme.framework.web.helper.WebHelper;

public class DSDSWebHelper {

	public static FrameOptr getFrameOptr(boolean check) {
		FrameOptr instance = null;
		try{
			// Any failure while reading the session leaves instance null, so only the check branch
			// decides what happens next.
			instance=(FrameOptr)WebHelper.getSession().getAttribute("SessionName_FrameOptr");
		}catch(Exception e){}
		
		if(check){//强制验证
			if(instance==null){
				// Login is skipped only when the AllowNologin setting equals the text of
				// FrameStatus.Active.
				boolean noLogin=FrameStatus.Active.toString().equals(FrameParamHelper.AllowNologin);
				if(noLogin){
					FrameOptrMapper mapper= SpringHelper.getBean(FrameOptrMapper.class);
					instance=mapper.find(1);//获取1号用户
					// Storing the loaded operator in the session lets later calls return it
					// without another lookup.
					WebHelper.getSession().setAttribute("SessionName_FrameOptr",instance);
				}else{
					throw new LoginTimeoutException();
				}
			}
		}
		return instance;
	}

}
