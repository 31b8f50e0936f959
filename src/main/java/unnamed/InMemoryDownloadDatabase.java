package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InMemoryDownloadDatabase implements DownloadDatabase {
    public final SparseArray<FileDownloadModel> models;
    public final SparseArray<List<DownloadSegment>> segments;

    /**
     * @param modelId Deletes the model with the id modelId.
     * @note Is the element not exist, do nothing.
     */
    @Override
    public boolean remove(final int modelId) {
        synchronized (models) {
            models.remove(modelId);
        }
        return true;
    }

    /**
     * Clear all the FileDownload Model records
     */
    @Override
    public void clear() {
        synchronized (models) {
            models.clear();
        }
    }

    @Override
    public void removeSegments(int downloadId) {
        synchronized (segments) {
            segments.remove(downloadId);
        }
    }

    /**
     * Finds the underlying Model with the id equals to modelId or {@code null}.
     *
     * @param modelId Is used to find the model.
     * @return The model, or {@code null} if the model with the given modelId is not exist.
     */
    @Override
    public FileDownloadModel findModel(final int modelId) {
        synchronized (models) {
            return models.get(modelId);
        }
    }

    /**
     * Update the mode on the database and in the memory cache.
     *
     * @param model The {@code model} is used to update data.
     */
    @Override
    public void updateModel(final FileDownloadModel model) {
        if (model == null) {
            DownloadLogger.w(this, "update but model == null!");
        } else if (findModel(model.getId()) != null) {
            // have exist in the database, replace the data of the database.
            synchronized (models) {
                models.remove(model.getId());
                models.put(model.getId(), model);
            }
        } else {
            // if absent(not store in the database), insert it to the database.
            insertModel(model);
        }
    }

    public void insertModel(FileDownloadModel model) {
        synchronized (models) {
            models.put(model.getId(), model);
        }
    }

    /***
     * @return Data with all segments based on downloadId.
     */
    @Override
    public List<DownloadSegment> getSegments(int downloadId) {
        List<DownloadSegment> modelList = new ArrayList<>();

        List<DownloadSegment> internalList;
        synchronized (segments) {
            internalList = segments.get(downloadId);
        }
        if (internalList != null) {
            modelList.addAll(internalList);
        }

        return modelList;
    }

    /**
     * Insert Multi-segment {@code model} to the database.
     *
     * @param segment need to insert to the database
     */
    @Override
    public void addSegment(DownloadSegment segment) {
        final int downloadId = segment.getTaskId();
        List<DownloadSegment> segmentList;

        synchronized (segments) {
            segmentList = segments.get(downloadId);
            if (segmentList == null) {
                segmentList = new ArrayList<>();
                segments.put(downloadId, segmentList);
            }
            segmentList.add(segment);
        }
    }

    @Override
    public void updateSegment(int downloadId, int segmentId, long progress) {
        synchronized (segments) {
            List<DownloadSegment> segmentList = segments.get(downloadId);
            if (segmentList == null)
                return;
            // Search for the segment with the index i.
            for (DownloadSegment element : segmentList) {
                if (element.getIndex() == segmentId) {
                    // Update the current writing offset between threads.
                    element.setProgress(progress);
                    break;
                }
            }
        }

    }

    @Override
    public void onTaskStart(int downloadId) {

    }

    @Override
    public void onTaskProgress(int downloadId, long soFarBytes) {

    }

    @Override
    public void onTaskPaused(int downloadId) {

    }

    @Override
    public void onTaskRetry(int downloadId, Throwable throwable, long resumeFailedCause) {

    }

    @Override
    public void onTaskError(int downloadId, Throwable throwable) {

    }

    @Override
    public void onTaskConnected(int downloadId, int blockCount) {

    }

    @Override
    public void onTaskFileInfo(int downloadId, long fileTotalLength, String url, String eTag) {

    }

    @Override
    public void onTaskUpdate(int downloadId, long soFarBytes) {

    }

    @Override
    public void onTaskHeaderReceived(int downloadId, String url, long contentLength, long headerContentLength, int retryCount) {

    }

    @Override
    public void onTaskFinished(int downloadId, long soFarBytes) {
        remove(downloadId);
    }

    /**
     * No-op model list; always empty.
     */
    public class ModelCollection implements DownloadDatabase.ModelList {

        @Override
        public void add(FileDownloadModel model) {

        }

        @Override
        public void removeModel(FileDownloadModel model) {

        }

        @Override
        public void insertModelAt(int index, FileDownloadModel model) {

        }

        @Override
        public void clear() {

        }

        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyModelIterator();
        }
    }

    /**
     * Iterator that is always empty.
     */
    public class EmptyModelIterator implements Iterator<FileDownloadModel> {

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            return null;
        }

        @Override
        public void remove() {

        }
    }

    public InMemoryDownloadDatabase() {
        this.models = new SparseArray<>();
        this.segments = new SparseArray<>();
    }

    @Override
    public DownloadDatabase.ModelList createModelList() {
        return new InMemoryDownloadDatabase.ModelCollection();
    }
}
