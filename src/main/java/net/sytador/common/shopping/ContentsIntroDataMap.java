package net.sytador.common.shopping;

import java.util.HashMap;

import net.sytador.common.jsonentity.IntroImageItem;

/**
 * 인트로 이미지 json을 key:value 형태로 파싱하기 위한 클래스
 */
public class ContentsIntroDataMap extends HashMap<String, IntroImageItem> {
}
