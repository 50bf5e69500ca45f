package net.sytador.common.shopping.main

/**
 * 파싱 Entity Init Interface
 */

interface MainDatable
