package oijk.com.oijk.model.http;

/**
 * Envelope of every MainServlet response: the status block and payload sit under "data".
 */
public class ResultInfo<T> {
    /**
     * Null when the JSON has no "data" member, so check it before reading.
     */
    public ResultData<T> data;

    public ResultData<T> getData() {
        return data;
    }
}
