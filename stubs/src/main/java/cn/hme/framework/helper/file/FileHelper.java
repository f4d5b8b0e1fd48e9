// Stand-in for the cn.hme framework, which no registry serves: temp files, uploads and text lines.
package cn.hme.framework.helper.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class FileHelper {

	public static File createTempFile() {
		try {
			return File.createTempFile("hme", ".tmp");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static File fromUpload(MultipartFile file) {
		return fromUpload(file, createTempFile());
	}

	public static File fromUpload(MultipartFile file, File target) {
		try (InputStream in = file.getInputStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return target;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static List<String> readFileAsArray(File file) {
		try {
			return Arrays.asList(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\\r?\\n"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void writeArray(File file, List<String> lines) {
		try {
			Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
