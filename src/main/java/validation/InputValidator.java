/*
 * Decides whether a view holds input that counts as sensitive. A TextView is flagged when it is a
 * password field, or holds a Luhn-valid card number, or is typed as a person name, postal address
 * or phone field. It is also flagged when typed as email or when its text matches the email
 * pattern. The tests run in that order and stop at the first match. Each test counts as not
 * matching while BelveRa reports the validator as tracked. Any Throwable goes to
 * BelveRa.reportCrash and also counts as not matching, so errors lean toward false rather than
 * propagating.
 */
package validation;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import belvera.BelveRa;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

/**
 * 输入校验器单例类，用于对用户输入进行校验和验证。
 */
public final class InputValidator {
    /**
     * Shared instance; the static method passes it to BelveRa's tracking and crash calls and uses
     * it for the card check.
     */
    @NotNull
    public static final InputValidator instance = new InputValidator();

    // 私有构造函数，防止外部实例化
    private InputValidator() {

    }

    /**
     * 判断输入是否敏感。
     *
     * @param view 要检查的视图。
     * @return 如果是敏感输入则返回 true，否则返回 false。
     */
    public static final boolean isSensitiveInput(View view) {
        InputValidator validator = instance;
        boolean sensitive = false;
        // Once the class is tracked by BelveRa, every input counts as not sensitive and no
        // check runs.
        if (BelveRa.isTracked(InputValidator.class)) {
            return false;
        }

        try {
            // Views that are not TextViews skip every test and return false.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;

                // 检查是否为密码输入类型（128）或使用密码转换方式
                boolean isPassword;
                // Compares the whole input type with 128, so any extra class or flag bits make
                // this part fail. A PasswordTransformationMethod still flags the field on its own.
                if (!BelveRa.isTracked(validator)) {
                    try {
                        isPassword = textView.getInputType() == 128
                                || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                    } catch (Throwable e) {
                        BelveRa.reportCrash(validator, e);
                        isPassword = false;
                    }
                } else {
                    isPassword = false;
                }

                // 检查是否为有效的信用卡号
                if (!isPassword && !validator.isValidCardNumber((TextView) view)) {
                    // 检查是否为人名输入类型（96）
                    boolean isPersonName;
                    // Unlike the password and phone tests, this masks the input type with
                    // TYPE_MASK_VARIATION first, so class bits set alongside the variation still
                    // match.
                    if (!BelveRa.isTracked(validator)) {
                        try {
                            isPersonName = (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == 96;
                        } catch (Throwable e) {
                            BelveRa.reportCrash(validator, e);
                            isPersonName = false;
                        }
                    } else {
                        isPersonName = false;
                    }

                    if (!isPersonName) {
                        // 检查是否为邮政地址输入类型（112）
                        boolean isPostalAddress;
                        if (!BelveRa.isTracked(validator)) {
                            try {
                                isPostalAddress = (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == 112;
                            } catch (Throwable e) {
                                BelveRa.reportCrash(validator, e);
                                isPostalAddress = false;
                            }
                        } else {
                            isPostalAddress = false;
                        }

                        if (!isPostalAddress) {
                            // 检查是否为电话输入类型（3）
                            boolean isPhone;
                            if (!BelveRa.isTracked(validator)) {
                                try {
                                    // Compared with the whole input type, so 3 plus any flag bits
                                    // does not count as a phone field.
                                    isPhone = textView.getInputType() == 3;
                                } catch (Throwable e) {
                                    BelveRa.reportCrash(validator, e);
                                    isPhone = false;
                                }
                            } else {
                                isPhone = false;
                            }

                            if (!isPhone) {
                                // 检查是否为电子邮件输入类型（32），或输入内容是否为有效的电子邮件
                                boolean isEmail;
                                if (!BelveRa.isTracked(validator)) {
                                    try {
                                        if (textView.getInputType() == 32) {
                                            isEmail = true;
                                        } else {
                                            // Falls back to the text itself: a null or empty
                                            // string is not an email, and any other string must
                                            // fully match Patterns.EMAIL_ADDRESS.
                                            String email = TextViewUtils.getText(textView);
                                            if (email != null && email.length() != 0) {
                                                isEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
                                            } else {
                                                isEmail = false;
                                            }
                                        }
                                    } catch (Throwable e) {
                                        BelveRa.reportCrash(validator, e);
                                        isEmail = false;
                                    }
                                } else {
                                    isEmail = false;
                                }

                                if (!isEmail) {
                                    // Reached only when all six tests missed, so sensitive is
                                    // still false here.
                                    return sensitive;
                                }
                            }
                        }
                    }
                }
                // Reached when any earlier test matched, because each match skips the remaining
                // nested tests.
                sensitive = true;
            }
            return sensitive;

        } catch (Throwable e) {
            // The crash is reported against the class rather than the instance, and the view then
            // counts as not sensitive.
            BelveRa.reportCrash(InputValidator.class, e);
            return false;
        }
    }

    /**
     * 检查是否为有效的信用卡号。
     *
     * @param textView 文本视图。
     * @return 如果是有效的信用卡号则返回 true，否则返回 false。
     */
    public final boolean isValidCardNumber(TextView textView) {
        // 已被 BelveRa 标记时直接返回 false
        if (BelveRa.isTracked(this)) {
            return false;
        }

        // 标记是否为有效的信用卡号
        boolean valid = false;

        try {
            // 获取信用卡号文本，并去除其中的空白字符
            String cardNumber = TextViewUtils.getText(textView);
            // Every whitespace character is removed before the length check, so "4111 1111 1111
            // 1111" is checked as 16 digits.
            Regex whitespace = new Regex("\\s");
            String cleanedCardNumber = whitespace.replace(cardNumber, "");

            // 获取卡号长度
            int length = cleanedCardNumber.length();

            // 如果卡号长度在有效范围内（12 到 19 位）
            if (length >= 12 && length <= 19) {
                // For 4111111111111111 the eight undoubled 1s add 8, the seven doubled 1s add 14,
                // and the leading 4 doubles to 8. The sum is 30, so the number is valid. A length
                // outside 12 to 19 never reaches this loop and leaves valid false.
                int sum = 0;
                // 从最后一位起，每隔一位将数字加倍
                boolean doubleDigit = false;

                int index = length - 1;
                // 从末尾开始遍历卡号的每一位数字
                if (index >= 0) {
                    while (true) {
                        int nextIndex = index - 1;
                        // 获取卡号中的字符
                        char cardDigit = cleanedCardNumber.charAt(index);

                        // 检查字符是否为数字
                        if (!Character.isDigit(cardDigit)) {
                            // One non-digit left after whitespace removal, such as a dash, rejects
                            // the whole number.
                            return false;
                        }

                        // 获取数字的整数值
                        int digit = Character.digit(cardDigit, 10);
                        if (digit < 0) {
                            throw new IllegalArgumentException("Char " + cardDigit + " is not a decimal digit");
                        }

                        if (doubleDigit) {
                            digit *= 2;
                            if (digit > 9) {
                                // For doubled values 10 to 18 this equals subtracting 9: 7 doubles
                                // to 14, and 14 % 10 + 1 gives 5.
                                digit = digit % 10 + 1;
                            }
                        }

                        // 将处理后的数字累加到总和中
                        sum += digit;
                        // The last digit is not doubled, so the second-to-last digit is the first
                        // one doubled.
                        doubleDigit = !doubleDigit;

                        // Ends after index 0 is processed; with at least 12 digits the loop always
                        // runs.
                        if (nextIndex < 0) {
                            break;
                        }
                        index = nextIndex;
                    }
                }

                // 判断总和是否能被 10 整除，如果是，则为有效的信用卡号
                valid = sum % 10 == 0;
            }

        } catch (Throwable e) {
            // 发生异常时捕获并报告崩溃信息
            BelveRa.reportCrash(this, e);
            // A Throwable here, including the guard exception above, makes the card check report
            // false.
            return false;
        }

        return valid;
    }
}
