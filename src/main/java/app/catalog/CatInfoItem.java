/*
 * Tagged wrapper around a CatInfo; its tag is always 6, and catInfo starts null.
 */
package app.catalog;

import basemodels.Tagged;

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo;

public final class CatInfoItem implements Tagged {
    @Override
    public final int getTag() {
        return 6;
    }

    public CatInfo catInfo;
}
