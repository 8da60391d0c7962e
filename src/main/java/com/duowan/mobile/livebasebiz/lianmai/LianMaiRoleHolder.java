package com.duowan.mobile.livebasebiz.lianmai;


public class LianMaiRoleHolder {
}
