package com.velravio.aldaza.surfaceview.generator;

/** Where a defender stands and how visible it is, by time. */
public abstract class DataDefenseObjGenerator extends BaseGenerator<DataDefenseObj> {
}
