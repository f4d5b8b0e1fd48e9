// Stand-in for the cn.hme framework, which no registry serves: no operator is signed in.
package cn.hme.framework.web.exception;

public class LoginTimeoutException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LoginTimeoutException() {
		super("登录已超时，请重新登录！");
	}
}
