package com.lorvoto.txhui.app;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class GlobalConfigurationTest {

    @After
    public void tearDown() {
        System.clearProperty(GlobalConfiguration.BASE_URL_PROPERTY);
    }

    @Test
    public void baseUrlIsTheDefaultUnlessThePropertyIsSet() {
        assertEquals("https://app-api.example/api/", GlobalConfiguration.baseUrl());

        System.setProperty("txhui.api.base_url", "http://127.0.0.1:8080/api/");
        assertEquals("http://127.0.0.1:8080/api/", GlobalConfiguration.baseUrl());
        assertEquals("http://127.0.0.1:8080/api/", GlobalConfiguration.buildRetrofit().baseUrl().toString());
    }
}
