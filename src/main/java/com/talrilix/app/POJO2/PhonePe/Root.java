package com.talrilix.app.POJO2.PhonePe;

/**
 * Reply of PostPhonePeData and PostPhonePeData2: the same signed PhonePe request that
 * PostPhone_Pe returns, under result.
 */
public class Root extends com.talrilix.app.POJO2.Phone_Pe.Post_Data.Root {
}
