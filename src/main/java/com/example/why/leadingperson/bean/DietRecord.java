/*
 * Wraps a status code and a single object of daily food targets. Every target is a whole-number
 * int with a plain getter and setter.
 */
package com.example.why.leadingperson.bean;

/** 饮食目标的回复 (Retrofit getTargetFoodIntake): 各类食物每日目标量 */
public class DietRecord {
    private int status;
    /**
     * One object, not a list; it is null until set, so reading any target needs a null check on
     * getData() first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * food_id and user_id identify the record; like every int here, they read 0 when unset.
         */
        private int food_id;
        private int user_id;
        /**
         * Grains come as two separate ints, grain_1 and grain_2, with no combined total, so a
         * caller wanting one grain figure adds them: 250 + 50 gives 300.
         */
        private int grain_1;
        private int grain_2;
        private int products;
        private int vegetables;
        private int fruit;
        private int meat;
        private int grease;
        private int salt;
        /**
         * All targets are ints, so a fractional amount such as 1.5 cannot be held without rounding
         * first, and an unset target reads 0.
         */
        private int water;
        /**
         * count is stored as given and is not computed from the other fields here.
         */
        private int count;

        public int getFood_id() {
            return food_id;
        }

        public void setFood_id(int food_id) {
            this.food_id = food_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getGrain_1() {
            return grain_1;
        }

        public void setGrain_1(int grain_1) {
            this.grain_1 = grain_1;
        }

        public int getGrain_2() {
            return grain_2;
        }

        public void setGrain_2(int grain_2) {
            this.grain_2 = grain_2;
        }

        public int getProducts() {
            return products;
        }

        public void setProducts(int products) {
            this.products = products;
        }

        public int getVegetables() {
            return vegetables;
        }

        public void setVegetables(int vegetables) {
            this.vegetables = vegetables;
        }

        public int getFruit() {
            return fruit;
        }

        public void setFruit(int fruit) {
            this.fruit = fruit;
        }

        public int getMeat() {
            return meat;
        }

        public void setMeat(int meat) {
            this.meat = meat;
        }

        public int getGrease() {
            return grease;
        }

        public void setGrease(int grease) {
            this.grease = grease;
        }

        public int getSalt() {
            return salt;
        }

        public void setSalt(int salt) {
            this.salt = salt;
        }

        public int getWater() {
            return water;
        }

        public void setWater(int water) {
            this.water = water;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
