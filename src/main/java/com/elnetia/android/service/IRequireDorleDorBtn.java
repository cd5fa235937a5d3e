/*
 * Empty marker interface: it declares no methods and adds no behaviour.
 */
package com.elnetia.android.service;

public interface IRequireDorleDorBtn {
}
