package net.sytador.qlibrary.valuecheck

// 클래스에서 필수적으로 확인해야 할 멤버변수가 있을경우 설재
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ValueCheck
