/*
 * Groups event-name string constants into two nested interfaces, Expose and Click, so callers
 * write StarBizUBT.Expose.X or StarBizUBT.Click.X. Interface fields are implicitly public static
 * final. Each value is therefore a compile-time constant copied into the calling class, so
 * changing a value means recompiling its callers. The values follow a Page_Element pattern in
 * PascalCase.
 */
package cn.syvefen.android.client.component.middle.platform.business;

public interface StarBizUBT {
    interface Expose {
        String PLANTMAIN_GLOBESHAKE = "PlantMain_GlobeShake";
        String PLANTMAIN_LOVEBELL_OPEN_FLOAT = "PlantMain_LoveBellOpenFloat";
        String PLANTRINGTEST_QUIZDONE = "PlantRingTest_QuizDone";
    }

    interface Click {
        String PLANTMAIN_VIDEOGUIDE = "PlantMain_VideoGuide";
        String PLANTMAIN_VOICEMATCHCARD = "PlantMain_VoiceMatchCard";
        String PLANTMAIN_LOVEBELLCARD = "PlantMain_LoveBellCard";
        String PLANTMAIN_BIRTHDAYMATCHCARD = "PlantMain_BirthdayMatchCard";
        String PLANTMAIN_LOVEBELLGOOPEN = "PlantMain_LoveBellGoOpen";
        String PLANTMAIN_LOVEBELLTURNOFF = "PlantMain_LoveBellTurnOff";
        String PLANTMAIN_LOVEBELLFLOATEXIT = "PlantMain_LoveBellFloatExit";
        /**
         * Values are case-sensitive and close to one another. Expose uses
         * PlantMain_LoveBellOpenFloat while this one is PlantMain_LoveBellFloatOpen, so copying
         * one in place of the other reports a different event.
         */
        String PLANTMAIN_LOVEBELL_FLOAT_OPEN = "PlantMain_LoveBellFloatOpen";
        String PLANTMAIN_TEST = "PlantMain_Test";
        String PLANTMAIN_GLOBEMATCHFILTER = "PlantMain_GlobeMatchFilter";

        String RINGQUIZ_SHAREMATCHITEM = "RingQuiz_ShareMatchItem";
        String RINGQUIZMATCH_SHAREMATCHITEM = "RingQuizMatch_ShareMatchItem";
        String RINGQUIZTEST_SHAREMATCHITEM = "RingQuizTest_ShareMatchItem";

        String PLANTTEST_MYTEST = "PlantTest_MyTest";

        String PLANTTEST_RINGQUIZBANNER = "PlantTest_RingQuizBanner";
        String PLANTTEST_APPROPRIATEBANNER = "PlantTest_AppropriateBanner";
        String PLANTTEST_FUNQUIZBANNER = "PlantTest_FunQuizBanner";
        String PLANTVOICEMATCH_EARNRINGCOINFREE = "PlantVoiceMatch_EarnRingCoinFree";

        String PLANTVOICEMATCH_CONTINUEMATCH = "PlantVoiceMatch_ContinueMatch";
        String PLANTVOICEMATCH_ACCELERATOR = "PlantVoiceMatch_Accelerator";

        String VOICEMATCHCHAT_GAMEFUNCTION = "VoiceMatchChat_GameFunction";

    }
}
