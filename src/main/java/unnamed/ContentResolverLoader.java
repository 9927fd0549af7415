/*
 * Opens a content URI for reading as a file descriptor whose form depends on mode: 0 gives an
 * AssetFileDescriptor, and any other value gives a ParcelFileDescriptor. getDataClass, openData
 * and closeData all switch on the same mode, so the object returned from openData matches the
 * declared class and the cast in closeData. Document URIs take a separate opening path only when
 * supportDocumentUri is set and both version checks pass.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ContentResolverLoader extends ContentResolverLoaderBase {
    /**
     * Final, so the type produced by openData always matches the cast in closeData for the same
     * instance.
     */
    public final byte mode;

    @Override
    public Class getDataClass() {
        switch (this.mode) {
            case 0 -> {
                return AssetFileDescriptor.class;
            }
            default -> {
                return ParcelFileDescriptor.class;
            }
        }
    }

    @Override
    public void closeData(Object data) throws IOException {
        switch (this.mode) {
            case 0 -> ((AssetFileDescriptor) data).close();
            default -> ((ParcelFileDescriptor) data).close();
        }

    }

    @Override
    public Object openData(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        switch (this.mode) {
            case 0 -> {
                AssetFileDescriptor fdAsset;
                // The document path needs the flag, a document URI, SDK 30 or higher and the extra
                // API level check. Otherwise the URI is opened with openAssetFileDescriptor in
                // read mode.
                if (this.supportDocumentUri && DocumentUris.isDocumentUri(uri) && Build.VERSION.SDK_INT >= 30 && BuildVersion.getApiLevel() >= 17) {
                    AssetFileDescriptor fdAsset2 = DocumentDescriptorHelper.openDocument(this.contentResolver, uri);
                    fdAsset = fdAsset2;
                } else {
                    fdAsset = this.contentResolver.openAssetFileDescriptor(uri, "r");
                }

                AssetFileDescriptor data;
                // A null descriptor is reported together with the URI and returned as null,
                // without throwing.
                if (fdAsset != null) {
                    data = fdAsset;
                } else {
                    data = null;
                    ErrorReporter.report(uri, "FileDescriptor is null for: ");
                }

                return data;
            }
            default -> {
                AssetFileDescriptor fdAsset;
                if (this.supportDocumentUri && DocumentUris.isDocumentUri(uri) && Build.VERSION.SDK_INT >= 30 && BuildVersion.getApiLevel() >= 17) {
                    AssetFileDescriptor fdAsset2 = DocumentDescriptorHelper.openDocument(this.contentResolver, uri);
                    fdAsset = fdAsset2;
                } else {
                    fdAsset = this.contentResolver.openAssetFileDescriptor(uri, "r");
                }

                ParcelFileDescriptor data;
                if (fdAsset != null) {
                    // Both modes open the same AssetFileDescriptor. This mode returns the
                    // ParcelFileDescriptor underneath it, without the start offset and length the
                    // asset descriptor carries.
                    data = fdAsset.getParcelFileDescriptor();
                } else {
                    data = null;
                    ErrorReporter.report(uri, "FileDescriptor is null for: ");
                }

                return data;
            }
        }
    }

    public ContentResolverLoader(ContentResolver contentResolver, Uri uri, boolean supportDocumentUri, byte mode) {
        super(contentResolver, uri, supportDocumentUri);
        this.mode = mode;
    }
}
