package net.sytador.qlibrary.utils;

public class DevLog {

    /**
     * Public and mutable, so it can be turned off at runtime; it starts on.
     */
    public static boolean DEBUG = true;


    /**
     * DEVLOG를 쉽게 원하는 스레드에서 얻기 위해  CategoryName에 실행중인 className을 명시할것을 원칙으로 한다.
     * @param categoryName
     * @param message
     */
    public static void devLog(String categoryName, String message) {

        if(DEBUG){
            // The thread id is included so that interleaved logs from different threads can be
            // told apart.
            String dLogMessage = "#Dev TID:" + Thread.currentThread().getId() + "  #" + categoryName + " [ " + message + " ]";
            System.out.println(dLogMessage);
        }
    }


    public static void devLog(String message) {

        if(DEBUG){
            String dLogMessage = "#Dev TID:" + Thread.currentThread().getId() + "[ " + message + " ]";
            System.out.println(dLogMessage);
        }
    }

}
