/*
 * Wraps an HTTP entity so its content is read through a GZIPInputStream; the length is reported as
 * -1, unknown, because the unpacked size differs from the transferred size.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipEntity extends HttpEntityWrapper {
    public GzipEntity(HttpEntity entity) {
        super(entity);
    }

    @Override
    public final InputStream getContent() throws IOException {
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    @Override
    public final long getContentLength() {
        return -1L;
    }
}
