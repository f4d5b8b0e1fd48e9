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
		FrameOptr intance = null;
		try{
			intance=(FrameOptr)WebHelper.getSession().getAttribute("SessionName_FrameOptr");
		}catch(Exception e){}
		
		if(check){//强制验证
			if(intance==null){
				Boolean noLogin=FrameStatus.Active.toString().equals(FrameParamHelper.AllowNologin);
				if(noLogin){
					FrameOptrMapper mapper= SpringHelper.getBean(FrameOptrMapper.class);
					intance=mapper.find(1);//获取1号用户
					WebHelper.getSession().setAttribute("SessionName_FrameOptr",intance);
				}else{
					throw new LoginTimeoutException();
				}
			}
		}
		return intance;
	}

}
