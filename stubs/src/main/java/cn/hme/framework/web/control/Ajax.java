// Stand-in for the cn.hme framework, which no registry serves: the JSON answer of every handler.
package cn.hme.framework.web.control;

import java.util.Map;

public class Ajax {

	private boolean success = true;
	private String message;
	private Object data;
	private Map<String, Object> map;

	public Ajax() {
	}

	public Ajax(Object data) {
		this.data = data;
	}

	public static Ajax failure(String message) {
		Ajax ajax = new Ajax();
		ajax.success = false;
		ajax.message = message;
		return ajax;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}
}
