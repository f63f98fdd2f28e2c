/*
 * Enumerates the supported product types, each carrying a fixed numeric id returned by id().
 */
package com.melmelia.framework.components.jetbrains;

public enum ProductType {
    IDEA(1),PHPStorm(2);

    private int id;

    ProductType(int id) {
        this.id = id;
    }

    public int id(){
        return this.id;
    }

    public static ProductType getProductType(String types){
        return ProductType.IDEA;
    }
}
