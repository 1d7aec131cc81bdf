package com.evlero.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric runner for the app's tests:
 * - com.yo.ijk is loaded once, outside the sandboxes, so that its native libraries (the FFmpeg
 *   stand-in on java.library.path) bind to one class loader;
 * - the backend stand-in (Backend, with Gson for its answers) is shared the same way and started
 *   before the application, so the host settings hold when App first builds NetApi.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        Backend.server
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("com.yo.ijk.FFmpegCmd")
            .doNotAcquireClass("com.yo.ijk.FFmpegCmdCallback")
            .doNotAcquireClass("com.yo.ijk.FFmpegHelper")
            .doNotAcquireClass("com.yo.ijk.VideoInfo")
            .doNotAcquireClass("com.evlero.app.Backend")
            .doNotAcquireClass("stub.backend.BackendServer")
            .doNotAcquireClass("stub.backend.BackendServer\$Fail")
            .doNotAcquireClass("stub.backend.BackendServer\$Upload")
            .doNotAcquirePackage("com.google.gson")
            .build()
}
