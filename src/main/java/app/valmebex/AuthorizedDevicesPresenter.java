/*
 * Sends a GetAuthorizedDevicesAction through the API when data is requested, and holds the
 * attempts and devices lists that LoginLogsLoadTask kind 0 turns into rows. All five static
 * accessors return the same inherited view, which the task casts to different view types.
 */
package app.valmebex;

import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.gwt.rpc.client.auth.GetAuthorizedDevicesAction;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

import java.util.ArrayList;

public final class AuthorizedDevicesPresenter extends BasePresenter
{
    /**
     * Not set by the constructor, so it must be assigned before getData runs or the send call
     * throws NullPointerException.
     */
    public ApiInterface api;

    public ArrayList attempts;
    public ArrayList devices;


    public static BaseView getLogsView(AuthorizedDevicesPresenter presenter)
    {
        return presenter.view;
    }


    public static BaseView getCallbackView(AuthorizedDevicesPresenter presenter)
    {
        return presenter.view;
    }


    public static BaseView getFailureView(AuthorizedDevicesPresenter presenter)
    {
        return presenter.view;
    }


    public static BaseView getResponseView(AuthorizedDevicesPresenter presenter)
    {
        return presenter.view;
    }


    public static BaseView getFragmentView(AuthorizedDevicesPresenter presenter)
    {
        return presenter.view;
    }


    public AuthorizedDevicesPresenter(BaseView baseView)
    {
        super(baseView);
    }


    @Override
    public final void getData()
    {
        GetAuthorizedDevicesAction serviceAction = new GetAuthorizedDevicesAction();
        api.send(serviceAction).enqueue(new DeviceListCallback(this, 0));
    }
}
