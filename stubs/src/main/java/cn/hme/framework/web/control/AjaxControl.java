// Stand-in for the cn.hme framework, which no registry serves: base of the controls; business and login failures become an Ajax failure.
package cn.hme.framework.web.control;

import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.exception.LoginTimeoutException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class AjaxControl {

	@ExceptionHandler({ BusinessException.class, LoginTimeoutException.class })
	public Ajax failure(RuntimeException e) {
		return Ajax.failure(e.getMessage());
	}

	public HttpServletResponse getResponse() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getResponse();
	}
}
