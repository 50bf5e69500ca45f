package net.sytador.common

import dagger.Component
import javax.inject.Singleton
import net.sytador.common.utils.network.RetrofitModule

/**
 * <pre>
 * 이점(benefit) 자동으로 생성하는 코드는 @Inject 애너테이션 필드를 쓰이는 클래스의 필드를 스캐닝함으로써 얻을수 있다.
 * Dagger 2 는 컴파일과정에서 자료형을 기반으로 @Inject 로 태그된 필드를 찾음
 * 이rm 에 대해 바인딩 하는 메소드를 생성한다.
 * </pre>
 */
@Component(modules = [RetrofitModule::class])
@Singleton
interface ApplicationComponent {

    fun inject(application: CommApplication)

}
