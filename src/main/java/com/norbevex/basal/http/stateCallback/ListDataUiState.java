package com.norbevex.basal.http.stateCallback;

import com.norbevex.basal.model.bean.ApiPagerResponse;

import java.util.ArrayList;

/**
 * One page of a paged list for the UI, built from the server's pager response.
 * Java, so that callers may read the flags both as properties and as isX() calls.
 */
public class ListDataUiState<T> {
    private final boolean isSuccess;
    private final boolean isRefresh;
    private final boolean isEmpty;
    private final boolean isFirstEmpty;
    private final boolean isLastPage;
    private ArrayList<T> listData;
    private final ApiPagerResponse.ExtraBean extra;

    public ListDataUiState(ApiPagerResponse<T> response) {
        isSuccess = true;
        isRefresh = response.getPageIdx() <= 1;
        isEmpty = response.isEmpty();
        isFirstEmpty = isRefresh && isEmpty;
        isLastPage = !response.hasMore();
        listData = response.getData() != null ? response.getData() : new ArrayList<>();
        extra = response.getExtra();
    }

    public boolean isSuccess() { return isSuccess; }

    public boolean isRefresh() { return isRefresh; }

    public boolean isEmpty() { return isEmpty; }

    public boolean isFirstEmpty() { return isFirstEmpty; }

    public boolean isLastPage() { return isLastPage; }

    public ArrayList<T> getListData() { return listData; }

    public void setListData(ArrayList<T> listData) { this.listData = listData; }

    public ApiPagerResponse.ExtraBean getExtra() { return extra; }
}
