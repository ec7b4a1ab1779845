/*
 * Holds an exclusive lock on a file through the channel of a FileOutputStream. Calls go open, then
 * lock, then close. The stream and the lock are shared state guarded by this object's monitor, and
 * every failure is swallowed, so open and close never throw and lock reports false.
 */
package unnamed;

import java.io.FileOutputStream;
import java.nio.channels.FileLock;

public final class FileLocker {

    private FileOutputStream outputStream;
    private FileLock fileLock;

    private synchronized void unlock() {
        if (fileLock != null) {
            try {
                fileLock.release();
                fileLock = null;
            } catch (Throwable e) {
            }
        }
    }

    public final synchronized void close() {
        if (outputStream != null) {
            // The lock is released before the stream closes, since the lock belongs to that
            // stream's channel.
            unlock();

            try {
                outputStream.close();
                outputStream = null;
            } catch (Throwable e) {
            }
        }
    }

    /**
     * On failure outputStream stays null, so lock later returns false instead of throwing.
     */
    public final synchronized void open(String filepath) {
        try {
            // Opening for writing creates the file, or truncates an existing one to zero length.
            outputStream = new FileOutputStream(filepath);
        } catch (Throwable e) {
            // Reached only if a stream from an earlier open is still held, since a failed
            // constructor assigns nothing: that earlier stream is closed and dropped.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable th) {
                }

                outputStream = null;
            }
        }
    }

    public final synchronized boolean lock(boolean block) {
        boolean locked = false;
        if (outputStream != null) {
            try {
                if (block) {
                    // lock waits until no other process holds the file; tryLock returns null at
                    // once if one does, which leaves locked false.
                    fileLock = outputStream.getChannel().lock();
                } else {
                    fileLock = outputStream.getChannel().tryLock();
                }
            } catch (Throwable e) {
                if (fileLock != null) {
                    try {
                        fileLock.release();
                    } catch (Throwable th) {
                    }
                    fileLock = null;
                }
            }
            if (fileLock != null) {
                locked = true;
            }
        }
        return locked;
    }

}
