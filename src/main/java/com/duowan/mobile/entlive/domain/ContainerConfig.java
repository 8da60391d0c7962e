package com.duowan.mobile.entlive.domain;


public class ContainerConfig {
}
