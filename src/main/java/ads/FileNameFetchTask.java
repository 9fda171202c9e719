/*
 * Reads a download's file name from a URL's Content-Disposition header on a background thread and
 * gives it, or null, to a callback on the UI thread. The text after "filename=" has its quotes and
 * outer spaces removed, and baseName keeps its last path segment.
 */
package ads;

import android.os.AsyncTask;
import android.webkit.ValueCallback;

import java.net.HttpURLConnection;
import java.net.URL;

public final class FileNameFetchTask extends AsyncTask {
    /** Receives the file name, or null, on the UI thread. */
    public final ValueCallback<String> callback;

    public FileNameFetchTask(ValueCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objects) {

        String result = null;
        HttpURLConnection connection = null;
        try {
            // objects must be a String array with the URL first. Any failure is caught and leaves
            // result null, such as a header with no "filename=" part, which leaves the split
            // without index 1.
            connection = (HttpURLConnection) new URL(((String[]) objects)[0]).openConnection();
            connection.connect();
            connection.setInstanceFollowRedirects(false);
            String value = connection.getHeaderField("Content-Disposition");
            if (value != null) {
                String fileName = value.split("filename=")[1]
                        .replace("filename=", "")
                        .replace("\"", "").trim();
                result = baseName(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    private static String baseName(String name) {
        // The later of the two separators wins, so "x/y\a.pdf" gives "a.pdf". With neither
        // present, cut is -1 and the whole name is kept.
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1).trim();
        // An empty name, "." and ".." give null, so the caller uses its own fallback name.
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return null;
        }
        return base;
    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        callback.onReceiveValue((String) o);
    }


    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
