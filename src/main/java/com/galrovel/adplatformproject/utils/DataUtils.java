/*
 * Static helpers that return random integers in fixed inclusive ranges and a fixed list of icon
 * resource ids.
 */
package com.galrovel.adplatformproject.utils;

import com.galrovel.adplatformproject.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataUtils {

    public static int getRandomNumber(){
        Random random = new Random();
        // nextInt(61) yields 0 to 60, so the result spans 60 to 120 inclusive.
        return 60 + random.nextInt(61);
    }

    public static int getRandomNumberByKs(){
        Random random = new Random();
        // nextInt(9901) yields 0 to 9900, so the result spans 100 to 10000 inclusive.
        return 100 + random.nextInt(9901);
    }
    public static List<Integer> getItemDrawableId(){
        List<Integer> drawableList = new ArrayList<>();
        drawableList.add(R.mipmap.item_icon);
        drawableList.add(R.mipmap.item_icon);
        drawableList.add(R.mipmap.item_icon);
        drawableList.add(R.mipmap.item_icon);
        drawableList.add(R.mipmap.item_icon);
        drawableList.add(R.mipmap.item_icon);
        return drawableList;
    }
}
