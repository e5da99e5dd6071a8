/*
 * HTTP service interface whose calls take the full target URL at call time rather than from a
 * fixed path; nothing is sent until the returned Call is run.
 */
package app.network.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;

import sdk.main.Header;
import sdk.main.ApiResponse;

import java.util.List;

public interface ByteBodyApi {

    /**
     * The body bytes go out as given, typed by the content type the TypedByteArray carries.
     */
    @POST
    Call<ApiResponse> postBytes(@Url String url, @Body TypedByteArray body);

    @GET
    Call<ApiResponse> getWithHeaders(@Url String url, @HeaderList List<Header> headers);
}
