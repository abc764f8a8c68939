/*
 * Tag 8 ad card entry picked at random when it is built. One SecureRandom index below the
 * pelnenex_ad_number resource selects both the click target and the pelnenex_ad_message text,
 * which keeps the two paired, while the title is a fixed string.
 */
package app.banking.cards;

import app.text.CommonUtils;

import com.pelnenex.androlinxo.featurebase.R;

import ads.AdClickTarget;
import app.helpers.MainApplication;
import app.launch.AppUtils;
import app.tracking.data.BaseEncoder;
import basemodels.Tagged;

import java.security.SecureRandom;
import java.util.Random;

public final class TagEightEntry implements Tagged {
    public final AdClickTarget clickTarget;
    public final String adTitle;
    public final String adMessage;

    public TagEightEntry() {
        Random secureRandom = new SecureRandom();
        int pelnenex_ad_number = R.integer.pelnenex_ad_number;
        MainApplication application = MainApplication.getInstance();
        // nextInt throws IllegalArgumentException if the configured count is not positive, and the
        // array lookup throws if the array is shorter than that count.
        int nextInt = secureRandom.nextInt(AppUtils.getAppInstance().getResources().getInteger(pelnenex_ad_number));
        this.clickTarget = BaseEncoder.Companion.toCategory(nextInt);
        this.adTitle = CommonUtils.getStringRes(R.string.pelnenex_ad_title);
        this.adMessage = BaseEncoder.Companion.getStringArrayRes(R.array.pelnenex_ad_message)[nextInt];
    }

    @Override
    public final int getTag() {
        return 8;
    }
}
