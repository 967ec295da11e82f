/*
 * Takes a DataHolder result, wraps it in a DataItemBuffer and passes it on through the inherited a
 * method.
 */
package app.bridge;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItemBuffer;

public final class bB1 extends sA1 {
    public bB1(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzi(DataHolder dataHolder) {
        a(new DataItemBuffer(dataHolder));
    }

    /**
     * The int argument is ignored, so both constructors behave the same.
     */
    public bB1(BaseImplementation.ResultHolder resultHolder, int i) {
        super(resultHolder);
    }
}
