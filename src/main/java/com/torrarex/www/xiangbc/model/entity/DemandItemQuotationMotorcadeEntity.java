/*
 * Carries only a fleet name and is listed inside a quote's motorcade_info.
 */
package com.torrarex.www.xiangbc.model.entity;

public class DemandItemQuotationMotorcadeEntity {
    public String name;
}
