// Stand-in for the cn.hme framework, which no registry serves: a refused request, its message shown to the user.
package cn.hme.framework.web.exception;

public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}
