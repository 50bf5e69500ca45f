package net.sytador.common.utils;

import java.util.Random;

public class QMathUtils {

	private QMathUtils(){}


    /**
     * @return parse error then -1
     */
    public static int parseInt (String str){

        // -1 cannot be told apart from a real "-1" input; use the overload with a fallback value
        // when that matters.
        int num = -1;

        try {
             // A null str also throws NumberFormatException here, so it gives -1 as well.
             num = Integer.parseInt(str);
        }catch(NumberFormatException e){}

        return num;
    }


    /**
     * @return null or parse error then resultValueOnError
     */
    public static int parseInt (String str, int resultValueOnError){

        if(str==null) return resultValueOnError;

        int num = 0;

        try {
            num = Integer.parseInt(str);
        }catch(NumberFormatException e){
            num = resultValueOnError;
        }

        return num;
    }



    /**
     * @param floatCompensate true then decimal string is rounded, false then floored
     */
    public static int parseInt (String str, boolean floatCompensate){


        int num = -1;

        try {
             num = Integer.parseInt(str);
        }catch(NumberFormatException e){
            if(floatCompensate){
                // A non-numeric str still throws NumberFormatException from this catch block. For
                // example, "2.5" rounds to 3 and floors to 2.
                num = Math.round(Float.parseFloat(str));
            }else {
                // For negative numbers floor goes down: "-2.5" gives -3.
                num = (int) Math.floor(Double.parseDouble(str));
            }
        }

        return num;
    }



    /**
     * @return parse error then -1.0
     */
    public static double parseDouble (String str){

        double num = -1.0;

        try {
            // A null str throws NullPointerException from Double.parseDouble, and that is not
            // caught here.
            num = Double.parseDouble(str);
        }catch(NumberFormatException e){}

        return num;
    }


    /**
     * @return parse error then 0.0
     */
    public static double parseDoubleForZero (String str){

        double num = 0.0;

        try {
            // Catches everything, so null returns 0.0 too.
            num = Double.parseDouble(str);
        }catch(Exception e){}

        return num;
    }


    /**
     * @return parsing error, NullPointerExcepetion then failReturn(user settting)
     */
    public static double parseDouble (String str, double failReturn){

        try {
            failReturn = Double.parseDouble(str);
        }catch(NumberFormatException e){
        } catch(NullPointerException e){
        }

        return failReturn;
    }




    /**
     * @param str
     *            double string
     * @return if error then number format exception -> return -1, null pointer exception -> 0
     */
    public static double safeParseDouble(String str){

        double num = 0;

        try {
            num = Double.parseDouble(str);
        }catch(NumberFormatException e){
            // Bad text gives -1, while null leaves 0.
            num = -1;
        }catch(NullPointerException e){}

        return num;
    }




    public static long parseLong (String str){

        long num = 0;

        try {
            // Every failure, including null, returns 0.
            num = Long.parseLong(str);
        }catch(Exception e){}

        return num;
    }


    /**
     * Radom index int[]
     * @return index values...
     */
    public static int[] getRandomIndex(int totalNumber, int requstNumber){

        // A negative totalNumber throws NegativeArraySizeException.
        int[] indexArray = new int[totalNumber];
        Random rand = new Random();

        //키값저장(Fisher/Yates섞음알고리즘사용)
        for(int i=0;i<indexArray.length;i++) indexArray[i]=i;

        // requstNumber is capped at totalNumber, so the result is never longer than the source.
        if(indexArray.length < requstNumber) requstNumber = indexArray.length;

        //카드섞기
        for(int i=0;i<requstNumber;i++){
            // Partial Fisher–Yates shuffle: slot i takes a random pick from slots i and above.
            // The result has no duplicates because only swaps are done. The bound stays above 0
            // because i is below requstNumber, which is at most totalNumber.
            int k = i + rand.nextInt(indexArray.length-i);
            int temp = indexArray[k];
            indexArray[k]=indexArray[i];
            indexArray[i]=temp;
        }


        //반환값저장
        int[] returnIndex = new int[requstNumber];
        for(int i=0;i<requstNumber;i++) returnIndex[i]=indexArray[i];

        return returnIndex;
    }


    public static float parseFloat(String str){

        float num = 0;

        try {
            // Null throws NullPointerException and is not caught.
            num = Float.parseFloat(str);
        }catch(NumberFormatException e){
            num = 0;
            e.printStackTrace();
        }

        return num;
    }

    public static int getRandomInt(int j){
        // A bound of zero or less would make nextInt throw, so 0 is returned instead.
        if(j<=0){
            return 0;
        }
        Random random = new Random();
        return random.nextInt(j);
    }

}
