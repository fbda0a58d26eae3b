/*
 * A readable data source that is opened with a DataSpec, reports its Uri and response headers,
 * accepts transfer listeners and is closed afterwards.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DataSource extends DataReader {

    interface Factory {
        DataSource createDataSource();
    }

    long open(DataSpec dataSpec) throws IOException;

    Uri getUri();

    void addTransferListener(TransferListener transferListener);

    Map<String, List<String>> getResponseHeaders();

    void close() throws IOException;
}
