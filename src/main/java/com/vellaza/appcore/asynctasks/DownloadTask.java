/*
 * Downloads one URL over HTTP into a local file and reports start, percentage progress and
 * completion to the IDownloadCallback given at construction. doInBackground takes the first
 * DownloadInfo and streams the response body into its dstFile in 8 KiB chunks. It records the
 * outcome as text in that same object's response field, and onPostExecute hands the object back to
 * the callback. The nested SingleMediaScanner connects to the media scanner, scans one file once
 * connected and disconnects when the scan completes.
 */
package com.vellaza.appcore.asynctasks;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends OwnAsyncTask<DownloadTask.DownloadInfo, Integer, DownloadTask.DownloadInfo> {


	private final static String TAG = "DownloadTask";
	private IDownloadCallback callback;

	private int notificationId = 123;

	public interface IDownloadCallback {
		void onDownloadImageStart();
		void onDownloadImageProgress(int progress);
		void onDownloadImageFinish(DownloadInfo info, boolean result);
	}

	public static class DownloadInfo {
		public File dstFile;
		public String url;
		/**
		 * Set by doInBackground to one of four things: "SUCCESS", "BREAK" after cancellation, a
		 * "Server returned HTTP ..." line for a non-200 status, or the text of a caught exception.
		 */
		public String response;

		public DownloadInfo(File dstFile, String url) {
			this.dstFile = dstFile;
			this.url = url;
		}
	}

	private Context context;

	public DownloadTask(Context context, IDownloadCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		callback.onDownloadImageStart();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		callback.onDownloadImageProgress(values[0]);
	}

	@Override
	protected void onPostExecute(DownloadInfo downloadInfo) {
		super.onPostExecute(downloadInfo);
		// The flag is true whenever doInBackground returned an info object, even for HTTP errors
		// and exceptions; only a null params array leads to false, so the outcome is in response.
		if (downloadInfo != null) {
			callback.onDownloadImageFinish(downloadInfo, true);
		} else {
			callback.onDownloadImageFinish(null, false);
		}
	}

	private static final int IO_BUFFER_SIZE = 8 * 1024;

	@Override
	protected DownloadInfo doInBackground(DownloadInfo... params) {

		// check input
		if (params == null) {
			return null;
		}
		// Only the first element is used; any further DownloadInfo arguments are ignored.
		DownloadInfo info = params[0];

		// save to file
		InputStream in = null;
		OutputStream out = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(params[0].url);
			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.setAllowUserInteraction(false);

			urlConnection.connect();

			// Any status other than 200, including other 2xx codes, ends the task before the
			// output file is opened, so dstFile is left untouched.
			if(urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK){
				info.response = "Server returned HTTP " + urlConnection.getResponseCode()
						+ " " + urlConnection.getResponseMessage();
				return info;
			}

			// getContentLength returns -1 when the length is unknown, and in that case progress is
			// never published.
			int fileLength = urlConnection.getContentLength();
			Log.d(TAG, "FileLength" + fileLength);

			in = urlConnection.getInputStream();
			out = new FileOutputStream(params[0].dstFile);
			byte[] buffer = new byte[IO_BUFFER_SIZE];
			long total = 0;
			int count = 0;
			while ((count = in.read(buffer)) != -1) {
				// Checked after each read but before the write, so the chunk read when
				// cancellation is noticed is never written.
				if (isCancelled()) {
					break;
				}
				total += count;
				if (fileLength > 0) {
					// total is a long, so multiplying by 100 cannot overflow an int; for example,
					// 4096 of 16384 bytes gives 409600 / 16384 = 25.
					publishProgress((int) (total * 100 / fileLength));
				}
				out.write(buffer, 0, count);
			}
			if (isCancelled()) {
				// A cancelled download deletes the partial file rather than leaving a truncated
				// one behind.
				params[0].dstFile.delete();
				info.response = "BREAK";
			} else {
				info.response = "SUCCESS";
			}
			return info;

		} catch (Exception e) {
			info.response = e.toString();
		} finally {
			try {
				if (out != null)
					out.close();
				if (in != null)
					in.close();
			} catch (final IOException e) {}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return info;
	}

	/**
	 * Scans a single file with the media scanner and disconnects once the
	 * scan is completed.
	 */
	class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

		private MediaScannerConnection mMs;
		private File mFile;

		public SingleMediaScanner(Context context, File f) {
			mFile = f;
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			mMs.scanFile(mFile.getAbsolutePath(), null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			mMs.disconnect();
		}

	}

}
