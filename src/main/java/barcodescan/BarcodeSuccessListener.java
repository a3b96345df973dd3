package barcodescan;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

/**
 * Hands the first barcode of a scanned frame to the analyzer's resultCallback: its raw value and
 * its ML Kit format (256 QR code, 4096 Aztec). A frame without a readable barcode is ignored.
 */
public final class BarcodeSuccessListener implements OnSuccessListener<List<Barcode>> {
    public final BarcodeAnalyzer analyzer;

    public BarcodeSuccessListener(BarcodeAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public final void onSuccess(List<Barcode> barcodes) {
        if (barcodes.isEmpty() || barcodes.get(0).getRawValue() == null) {
            return;
        }
        analyzer.resultCallback.invoke(barcodes.get(0).getRawValue(), String.valueOf(barcodes.get(0).getFormat()));
    }
}
