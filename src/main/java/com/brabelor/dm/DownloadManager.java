package com.brabelor.dm;

import com.brabelor.musiclib.utilities.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads songs, one at a time, into a folder; a song whose file is in the folder is complete.
 */
public class DownloadManager {
	public enum Status {
		IN_QUEUE, IN_PROGRESS, COMPLETE
	}

	private final File folder;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Map<String, Status> statuses = new ConcurrentHashMap<String, Status>();
	private final Map<String, Future<?>> tasks = new ConcurrentHashMap<String, Future<?>>();
	/** Percent done of each running download whose content length is known. */
	private final Map<String, Integer> progress = new ConcurrentHashMap<String, Integer>();

	public DownloadManager(String folder) {
		this.folder = new File(folder);
	}

	/** Where the song at this link is, or will be, kept. */
	public File getFile(String url) {
		return new File(folder, url.substring(url.lastIndexOf('/') + 1));
	}

	/** The link's status, or null when it is neither downloaded nor queued. */
	public Status getStatus(String url) {
		if (url == null) {
			return null;
		}
		Status status = statuses.get(url);
		if (status == null && getFile(url).exists()) {
			return Status.COMPLETE;
		}
		return status;
	}

	/** Queues the link unless it is already queued, running or complete. */
	public void download(final String url) {
		if (getStatus(url) != null) {
			return;
		}
		statuses.put(url, Status.IN_QUEUE);
		tasks.put(url, executor.submit(new Runnable() {
			@Override
			public void run() {
				fetch(url);
			}
		}));
	}

	private void fetch(String url) {
		statuses.put(url, Status.IN_PROGRESS);
		File target = getFile(url);
		File part = new File(target.getPath() + ".part");
		try {
			folder.mkdirs();
			URLConnection connection = new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			long length = connection.getContentLengthLong();
			long done = 0;
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				if (Thread.currentThread().isInterrupted()) {
					throw new IOException("cancelled");
				}
				out.write(buffer, 0, read);
				done += read;
				if (length > 0) {
					progress.put(url, (int) (done * 100 / length));
				}
			}
			out.close();
			in.close();
			part.renameTo(target);
		} catch (IOException e) {
			MyLog.e("DownloadManager", url + ": " + e);
			part.delete();
		} finally {
			statuses.remove(url);
			tasks.remove(url);
			progress.remove(url);
		}
	}

	/** Percent done (0..100) of the link's running download; 0 while queued or length unknown. */
	public int getProgress(String url) {
		Integer percent = url == null ? null : progress.get(url);
		return percent == null ? 0 : percent;
	}

	/** Stops the link's download, queued or running. */
	public void cancel(String url) {
		Future<?> task = tasks.remove(url);
		if (task != null) {
			task.cancel(true);
		}
		statuses.remove(url);
	}

	/** Stops every download that is not complete. */
	public void pauseAll() {
		for (String url : tasks.keySet()) {
			cancel(url);
		}
	}
}
