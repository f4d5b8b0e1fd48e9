// Stand-in for the cn.hme framework, which no registry serves: the current request's session and response.
package cn.hme.framework.web.helper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class WebHelper {

	private static ServletRequestAttributes attributes() {
		return (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
	}

	public static HttpSession getSession() {
		return attributes().getRequest().getSession();
	}

	public static void downloadFile(File file, String name) {
		downloadFile(file, name, false);
	}

	public static void downloadFile(File file, String name, boolean delete) {
		HttpServletResponse response = attributes().getResponse();
		response.setContentType("application/octet-stream");
		attachment(response, name);
		try {
			Files.copy(file.toPath(), response.getOutputStream());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			if (delete) {
				file.delete();
			}
		}
	}

	public static void attachment(HttpServletResponse response, String name) {
		response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
	}

	public static void writeAlert(String message) {
		HttpServletResponse response = attributes().getResponse();
		response.setContentType("text/html;charset=UTF-8");
		try {
			response.getWriter().write("<script>alert('" + message + "');</script>");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
