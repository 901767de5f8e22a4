/*
 * Firebase instance ID service that, on each token refresh, fetches the current token and discards
 * it.
 */
package mm2d3d.myanmar2d3d;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFireBaseInstanceIDService extends FirebaseInstanceIdService {



    public void onTokenRefresh(){
        FirebaseInstanceId.getInstance().getToken();
    }

}
