package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter
