/*
 * A no-argument function whose invoke returns PdfRepository.createPagingSource(), so callers can
 * put off that call until they invoke it.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.pdf.repo.PdfRepository;

import kotlin.jvm.functions.Function0;

public final class PdfRepositoryProvider implements Function0 {
    public PdfRepositoryProvider() {
    }

    @Override
    public final Object invoke() {
        return PdfRepository.createPagingSource();
    }

    public PdfRepositoryProvider(int i) {
    }
}
