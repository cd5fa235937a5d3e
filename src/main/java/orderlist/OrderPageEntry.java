package orderlist;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.elmelio.data.ROrder;

import retrofit2.Call;

/** The entry after an order list's rows: the cursor of the next page (last order's id and time) and its call. */
public class OrderPageEntry extends OrderEntry {
    public String lastOrderId;
    public long lastCreateTime;
    public String startDate;
    public String endDate;
    public int pageSize;
    public boolean hasMore;
    public boolean reachedPageSize;
    public Call<BaseResponse<ROrder>> loadCall;
}
