/*
 * Declares calls for app-wide backend data: availability checks, configuration, server time,
 * captcha destinations, currency limits, localized countries, the VPN list and a plain request.
 * Most are Kotlin suspend functions, which Java sees as taking a Continuation and returning
 * Object, that being either the CommonResult or a suspension marker. Only checkAvailability
 * returns its CommonResult directly, and clearCache returns Unit.
 */
package unnamed;

import com.api.core.backend.domain.models.responseModels.CommonCaptchaDestinationsResponse;
import com.api.core.backend.domain.models.resultModels.CommonResult;
import com.api.core.backend.repositories.app_data.models.CommonConfig;
import com.api.core.backend.repositories.app_data.models.CommonConfigRequest;
import com.api.core.backend.repositories.app_data.models.CommonCountriesLocalized;
import com.api.core.backend.repositories.app_data.models.CommonVPN;
import com.api.core.backend.repositories.currency.models.CommonCurrenciesMinMaxAmounts;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Response;

public interface CommonApi {
    @NotNull
    CommonResult<Boolean> checkAvailability();

    Object checkCountryAvailable(@NotNull Continuation<? super CommonResult<Boolean>> continuation);

    Unit clearCache();

    Object fetchConfig(@NotNull CommonConfigRequest commonConfigRequest, @NotNull Continuation<? super CommonResult<CommonConfig>> continuation);

    Object getServerTimestamp(@NotNull Continuation<? super CommonResult<Long>> continuation);

    Object getCaptchaDestinations(@NotNull Continuation<? super CommonResult<CommonCaptchaDestinationsResponse>> continuation);

    Object getCurrenciesMinMaxAmounts(@NotNull Continuation<? super CommonResult<CommonCurrenciesMinMaxAmounts>> continuation);

    Object getCountriesLocalized(@NotNull String str, @NotNull Continuation<? super CommonResult<CommonCountriesLocalized>> continuation);

    /**
     * The result wraps a retrofit Response with a Void body, so callers get status and headers but
     * no body content.
     */
    Object sendRequest(@NotNull String str, @NotNull Continuation<? super CommonResult<Response<Void>>> continuation);

    Object getVpnList(@NotNull Continuation<? super CommonResult<CommonVPN>> continuation);
}
