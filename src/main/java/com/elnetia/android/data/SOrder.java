/*
 * Carries one page of order entries with the total count and page size.
 */
package com.elnetia.android.data;

import java.util.List;

public class SOrder {

    public List<SOrderEntity> orders;

    public int totalNum;

    public int pageSize;
}
