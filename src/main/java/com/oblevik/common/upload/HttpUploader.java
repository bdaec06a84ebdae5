/*
 * Sends a multipart/form-data POST with text fields and files, and returns the response body as
 * text. post opens the connection, then writes the form fields, the file parts and the closing
 * boundary, in that order, to one stream before it reads the status. Every part and the
 * Content-Type header share one static boundary. JPG and PNG files are re-encoded as JPEG before
 * upload, and other files are copied byte for byte.
 */
package com.oblevik.common.upload;

import android.graphics.Bitmap;

import com.oblevik.util.BitmapDecoder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public class HttpUploader {

	private static String twoHyphens;
	private static String boundary;
	private static String crlf;

	static {
		// Generated once when the class loads, so every request from this process uses the same
		// boundary, and the header and body separators must match it exactly.
		boundary = UUID.randomUUID().toString();
		twoHyphens = "--";
		crlf = "\r\n";
	}

	private static String getFileExtension(File uploadFile) {
		// Takes the text after the last dot, lowercased, so "Photo.JPG" gives "jpg". With no dot,
		// lastIndexOf returns -1, so the whole lowercased name is returned.
		return uploadFile.getName().substring(uploadFile.getName().lastIndexOf(".") + 1).toLowerCase(Locale.CHINA);
	}

	/** 读取返回请求得数据 */
	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] by = new byte[1024];
		int len = 0;
		while ((len = in.read(by)) != -1) {
			buffer.write(by, 0, len);
		}
		// Decodes only after all chunks are buffered, so a UTF-8 character split across two
		// 1024-byte reads still decodes correctly.
		return buffer.toString("UTF-8");
	}

	/**
	 * 往服务器去传数据
	 * 
	 */
	public static String post(String urlString, final Map<String, Object> paramMap, Map<String, File> fileMap) throws IOException {
		HttpURLConnection httpURLConnection = createConnection(urlString);
		DataOutputStream request = new DataOutputStream(httpURLConnection.getOutputStream());
		writeFormFields(request, paramMap);
		writeFiles(request, fileMap);
		// The closing boundary must be written last, because anything written after it falls
		// outside the multipart body.
		writeFooter(request);
		String response = null;
		// Reading the status code completes the request, and any status other than 200 yields null
		// instead of the error body.
		if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			response = HttpUploader.readStream(httpURLConnection.getInputStream());
		}
		request.close();
		httpURLConnection.disconnect();
		return response;
	}

	private static HttpURLConnection createConnection(String urlString) throws IOException {
		URL url = new URL(urlString);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setReadTimeout(10 * 1000);
		connection.setConnectTimeout(10 * 1000);
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("connection", "keep-alive");
		connection.setRequestProperty("Charsert", "UTF-8");
		connection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
		return connection;
	}

	private static void writeFooter(DataOutputStream request) throws IOException {
		// The closing delimiter is the boundary with two hyphens before and after it, followed by
		// CRLF.
		String endLine = twoHyphens + boundary + twoHyphens + crlf;
		request.write(endLine.getBytes());
		request.flush();
	}

	private static void writeFormFields(DataOutputStream request, Map<String, Object> paramMap) throws IOException {
		if (paramMap == null || paramMap.size() <= 0) {
			return;
		}
		StringBuilder content = new StringBuilder();
		Iterator iterator = paramMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			content.append(twoHyphens + boundary + crlf);
			content.append("Content-Disposition: form-data; name=\"" + (String) entry.getKey() + "\"" + crlf);
			content.append("Content-Type: text/plain; charset=UTF-8" + crlf);
			content.append("Content-Transfer-Encoding: 8bit" + crlf);
			content.append(crlf);
			// Each value must be non-null, since toString is called on it. All parts are built up
			// first and then written in one call.
			content.append(entry.getValue().toString());
			content.append(crlf);

		}
		request.write(content.toString().getBytes());
	}

	private static String getMimeType(File uploadFile) {
		String fileEnd = getFileExtension(uploadFile);
		String mime = "application/octet-stream";
		// Both jpg and png are labelled image/jpeg because writeFiles re-encodes both as JPEG.
		if (fileEnd.equals("jpg") || fileEnd.equals("png")) {
			mime = "image/jpeg";
		}
		return mime;
	}

	private static void writeFiles(DataOutputStream request, Map<String, File> fileMap) throws IOException {
		if (fileMap == null || fileMap.size() <= 0) {
			return;
		}

		Iterator iterator = fileMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			String content = twoHyphens + boundary + crlf;
			content += "Content-Disposition: form-data; name=\"" + (String) entry.getKey() + "\"; filename=\"" + ((File) entry.getValue()).getName() + "\"" + crlf;
			content += "Content-Type: " + getMimeType((File) entry.getValue()) + "; charset=UTF-8" + crlf;
			// The extra CRLF adds the blank line that separates the part headers from the file
			// bytes.
			request.write((content + crlf).getBytes());
			String fileEnd = getFileExtension((File) entry.getValue());
			if ((fileEnd.equals("jpg") || fileEnd.equals("png"))) {
				// 图片先缩放并压缩为 JPEG 再上传
				FileInputStream streams = new FileInputStream(((File) entry.getValue()));
				Bitmap bmp = BitmapDecoder.decodeSampledBitmap(streams.getFD(), 480, 800);
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				// Quality 100 gives the least JPEG loss, and the whole encoded image is held in
				// memory before it is written.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				request.write(outStream.toByteArray());
				streams.close();
			} else {
				/* 将文件内容逐块写入请求 */
				FileInputStream fileInputStream = new FileInputStream((File) entry.getValue());
				int len = 0;
				byte[] buffer = new byte[1024];
				while ((len = fileInputStream.read(buffer)) != -1) {
					request.write(buffer, 0, len);
				}
				fileInputStream.close();
			}

			// Ends the part so that the next boundary line starts on its own line.
			request.write(crlf.getBytes());
		}
	}
}
